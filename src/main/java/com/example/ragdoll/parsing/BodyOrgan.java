/*
 * Holds a named part and its fixtures, and each fixture in turn holds polygons; both fields stay
 * null until their setters run.
 */
package com.example.ragdoll.parsing;

import java.util.ArrayList;

public class BodyOrgan {

    private ArrayList<BodyFixture> fixtureList;
    private String name;

    public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}
    
    public void setFixtureList(final ArrayList<BodyFixture> pFixtureList){
        this.fixtureList = pFixtureList;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
    
}
