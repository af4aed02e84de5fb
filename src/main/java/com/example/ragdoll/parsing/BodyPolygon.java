/*
 * Holds one polygon's vertex list; the getter returns the stored list itself, which is null until
 * set.
 */
package com.example.ragdoll.parsing;

import java.util.ArrayList;

public class BodyPolygon {

    private ArrayList<BodyVertex> vertexList;

    public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}
    
    public void setVertexList(final ArrayList<BodyVertex> pVertexList){
        this.vertexList = pVertexList;
    }
    
}
