/*
 * Declares an empty class, with no fields or methods, in the auth model package.
 */
package com.zaltano.echeshi.profile.auth.model;

public class ProfileEvent {
}
