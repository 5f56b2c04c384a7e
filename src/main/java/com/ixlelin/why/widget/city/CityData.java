package com.ixlelin.why.widget.city;

import com.ixlelin.why.widget.chatcontact.CharacterParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the country list from the text ConturyPresenter writes: {'cities':['name +code',...]}.
 */
public class CityData {

    /**
     * One CityItem per entry, in the order given; the pinyin initials are taken from the part
     * before the " +". Text that does not parse gives the entries read so far.
     */
    public static List<ContactItemInterface> getSampleContactList(String citiesJson) {
        List<ContactItemInterface> list = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(citiesJson).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                // Each entry is followed by a comma, so the list ends in an empty (null) entry.
                if (cities.isNull(i)) {
                    continue;
                }
                String city = cities.getString(i);
                // split takes a regex, so the plus is escaped. A name without " +" is kept whole,
                // and "Name +1" gives "Name".
                String name = city.split(" \\+")[0];
                list.add(new CityItem(city, CharacterParser.getInstance().getSelling(name)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
