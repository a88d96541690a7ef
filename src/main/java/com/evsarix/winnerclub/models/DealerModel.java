/*
 * An empty Serializable type with no fields, so instances carry nothing.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class DealerModel implements Serializable {
}
