/*
 * Declares no fields or methods, only the implicit default constructor.
 */
package com.obrovia.romeorocket.main;

public class FuelBlock {
}
