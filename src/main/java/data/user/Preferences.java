/*
 * Declares an empty public class that has no fields or methods.
 */
package data.user;

public class Preferences {
	
}
