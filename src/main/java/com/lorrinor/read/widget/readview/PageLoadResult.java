/*
 * Outcome of a page turn requested by nextPage or prevPage.
 */
package com.lorrinor.read.widget.readview;

public enum PageLoadResult {

    NO_PRE_PAGE,

    NO_NEXT_PAGE,

    PRE_CHAPTER_LOAD_FAILURE,

    NEXT_CHAPTER_LOAD_FAILURE,

    LOAD_SUCCESS;

}
