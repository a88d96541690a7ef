/*
 * An empty Serializable type with no fields, so an instance holds no data.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class FuelType implements Serializable {
}
