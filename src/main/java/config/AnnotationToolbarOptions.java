package config;

import java.io.Serializable;

/**
 * Options a viewer config gives the annotation toolbar.
 */
public class AnnotationToolbarOptions implements Serializable {
}
