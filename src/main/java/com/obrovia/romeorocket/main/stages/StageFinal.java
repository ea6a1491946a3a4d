/*
 * Declares an empty class with no members and no explicit superclass.
 */
package com.obrovia.romeorocket.main.stages;

public class StageFinal {
}
