/*
 * An empty Serializable type that declares no fields or methods.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Currentmonthinfomodel implements Serializable {
}
