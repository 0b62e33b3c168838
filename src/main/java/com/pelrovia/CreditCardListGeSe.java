/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelrovia;

public class CreditCardListGeSe {
}
