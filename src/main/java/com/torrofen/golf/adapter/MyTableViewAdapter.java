/*
 * Declares an empty public class with no fields, constructors or methods beyond those of Object.
 */
package com.torrofen.golf.adapter;

public class MyTableViewAdapter {
}
