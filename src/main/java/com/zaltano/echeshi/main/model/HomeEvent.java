/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zaltano.echeshi.main.model;

public class HomeEvent {
}
