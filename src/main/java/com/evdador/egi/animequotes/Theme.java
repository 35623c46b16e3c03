/*
 * Its four public fields are filled by the constructor and read directly. No serialVersionUID is
 * declared, so changing a field alters the computed id, and entries saved before the change can no
 * longer be deserialized.
 */
package com.evdador.egi.animequotes;

import java.io.Serializable;

/**
 * A look for the quotes: a title, a background drawable, a particle layer number and a #rrggbb text
 * colour. Saved entries carry one, so it is Serializable.
 */
public class Theme implements Serializable {
    public String name;
    public int background;
    public int particles;
    public String color;

    public Theme(String name, int background, int particles, String color) {
        this.name = name;
        this.background = background;
        this.particles = particles;
        this.color = color;
    }
}
