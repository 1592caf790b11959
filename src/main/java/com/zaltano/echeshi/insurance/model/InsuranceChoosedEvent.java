/*
 * Declares an empty class with no fields, no methods and no declared superclass.
 */
package com.zaltano.echeshi.insurance.model;

public class InsuranceChoosedEvent {
}
