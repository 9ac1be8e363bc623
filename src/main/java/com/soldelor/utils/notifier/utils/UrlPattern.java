/*
 * Declares an empty class with no fields or methods.
 */
package com.soldelor.utils.notifier.utils;

public class UrlPattern {
}
