/*
 * Declares an empty final class with no members or behaviour.
 */
package com.teltatro.gracegift;

public final class Placeholder {

}
