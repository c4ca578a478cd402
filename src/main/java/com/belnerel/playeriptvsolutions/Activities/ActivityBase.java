/*
 * Declares an abstract class that has no members of its own.
 */
package com.belnerel.playeriptvsolutions.Activities;

public abstract class ActivityBase  {

}
