package com.ixlelin.why.widget.city;

/**
 * An entry of the country list: the text it shows, and the letter whose section it is sorted
 * under.
 */
public interface ContactItemInterface {

    /**
     * Its first letter picks the section; null or empty falls under "#".
     */
    String getItemForIndex();

    String getDisplayInfo();
}
