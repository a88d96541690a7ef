/*
 * An empty Serializable type that declares nothing, so instances hold no data.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Editordermodel implements Serializable {
}
