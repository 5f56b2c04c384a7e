package com.ixlelin.why.widget.city;

/**
 * A country of the list. nickName is the entry as shown, "name +code"; fullName is the pinyin
 * initials of the name, which searching and the section letter use.
 */
public class CityItem implements ContactItemInterface {
    private String nickName;
    private String fullName;

    public CityItem(String nickName, String fullName) {
        this.nickName = nickName;
        this.fullName = fullName;
    }

    @Override
    public String getItemForIndex() {
        // Sections and search use the pinyin initials, not the shown text.
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }
}
