/*
 * Marker type letting newsData hold different kinds of news entry.
 */
package com.dk.footballnews;

interface NewsBase {
}
