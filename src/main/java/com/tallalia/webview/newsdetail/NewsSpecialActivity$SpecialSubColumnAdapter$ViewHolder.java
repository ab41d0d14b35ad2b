/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package com.tallalia.webview.newsdetail;

class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder
{
}
