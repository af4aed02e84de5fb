/*
 * Holds one fixture's polygon list; the getter returns the stored list itself, which is null until
 * set.
 */
package com.example.ragdoll.parsing;

import java.util.ArrayList;

public class BodyFixture {

    private ArrayList<BodyPolygon> polygonList;

    public ArrayList<BodyPolygon> getPolygonList(){
        return this.polygonList;
    }

    public void setPolygonList(final ArrayList<BodyPolygon> pPolygonList){
        this.polygonList = pPolygonList;
    }
    
}
