/*
 * Package-private class with no members and no behavior.
 */
package com.teltatro.gracegift.view;

class EmptyMarker {

}
