/*
 * Declares a weapon block type with no fields or behaviour.
 */
package com.obrovia.romeorocket.main;

public class WeaponBlock {
}
