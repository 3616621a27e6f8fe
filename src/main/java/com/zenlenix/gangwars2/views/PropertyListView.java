/*
 * Sorts GameState.properties that are active or owned (count above 0) into undeveloped, developed
 * and factory lists by their type number 0, 1 or 2, and sets each property's PropertyType to
 * match. getPropertiesCounts creates the three empty lists and then fills them. sortProperties
 * only appends, so the lists must already exist when it is called.
 */
package com.zenlenix.gangwars2.views;

import android.widget.LinearLayout;

import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.bo.PropertyInfo.PropertyType;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.ArrayList;
import java.util.List;

public class PropertyListView extends LinearLayout
{
    private List<PropertyInfo> undevelopedProperties;
    private List<PropertyInfo> developedProperties;
    private List<PropertyInfo> factoryProperties;
    private void getPropertiesCounts()
    {
        undevelopedProperties = new ArrayList<PropertyInfo>();
        developedProperties = new ArrayList<PropertyInfo>();
        factoryProperties = new ArrayList<PropertyInfo>();
        sortProperties();
    }
    public void sortProperties()
    {
        for (int i = 0; i < GameState.properties.size(); i++)
        {
            // Properties that are neither active nor owned are skipped. A type number other than
            // 0, 1 or 2 puts the property in no list and leaves its type unchanged.
            if (GameState.properties.get(i).isActive() || (GameState.properties.get(i).getCount() > 0))
            {
                if (GameState.properties.get(i).getTypeInt() == 0)
                {
                    GameState.properties.get(i).setType(PropertyType.UNDEVELOPED);
                    undevelopedProperties.add(GameState.properties.get(i));
                }
                else
                if (GameState.properties.get(i).getTypeInt() == 1)
                {
                    GameState.properties.get(i).setType(PropertyType.DEVELOPED);
                    developedProperties.add(GameState.properties.get(i));
                }
                else
                if (GameState.properties.get(i).getTypeInt() == 2)
                {
                    GameState.properties.get(i).setType(PropertyType.FACTORIES);
                    factoryProperties.add(GameState.properties.get(i));
                }
            }
        }
    }

    protected PropertyListView()
    {
        super(null);
    }
}
