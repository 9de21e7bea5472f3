/*
 * Marker row after a collapsed category's first path, shown as an expand button.
 */
package com.alsavo.mykolaiv.view.paths

class Expand
