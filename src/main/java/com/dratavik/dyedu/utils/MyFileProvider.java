/*
 * A FileProvider subclass that adds no behaviour and inherits everything from the support library.
 */
package com.dratavik.dyedu.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
