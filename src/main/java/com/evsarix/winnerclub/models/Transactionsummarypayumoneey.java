/*
 * An empty Serializable type that declares nothing, so instances carry no data.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Transactionsummarypayumoneey implements Serializable {
}
