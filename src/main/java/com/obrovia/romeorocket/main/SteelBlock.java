/*
 * Declares a steel block type with no fields or behaviour.
 */
package com.obrovia.romeorocket.main;

public class SteelBlock {
}
