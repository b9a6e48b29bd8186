/*
 * Empty package-private class with no fields or methods.
 */
package com.lorvelia.smarthome.ui.custom;

class Placeholder {}
