package de.drasatia.app.adapter;

/**
 * Common type for the view holders and views the row items fill.
 */
public interface RowCell {
    void update();
}
