/*
 * An empty public class with no fields or methods.
 */
package com.evsarix.winnerclub.adapters;

public class CustomAdapterList  {

}
