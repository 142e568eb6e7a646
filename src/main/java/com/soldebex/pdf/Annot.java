package com.soldebex.pdf;

/**
 * An annotation of a page, handed between the viewer and the toolbars.
 */
public class Annot {
}
