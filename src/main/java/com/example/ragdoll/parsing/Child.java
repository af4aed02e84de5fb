/*
 * Plain holder for one object read from a level file, which LevelManager.loadLevel returns as a
 * list, as RulesTest shows. Its fields hold Java's defaults until set: 0 for the numbers and null
 * for the type.
 */
package com.example.ragdoll.parsing;

/**
 * One object placed in a level file: its type, position, size and rotation, and for a switch the
 * position and the from and to angles of its door.
 */
public class Child {

    /**
     * RulesTest reads level 1's first object at x 740 and y 420. Width, height and rotation stay 0
     * when the file leaves them out.
     */
    private float x;
    private float y;
    private float width;
    private float height;
    /**
     * The level files together use nineteen types, among them IRON11, SWITCH, STAR and TARGET.
     */
    private String type;
    private float rotation;
    /**
     * Only a switch sets the door fields. Level 4 stores 90 and 180 as from and to, and
     * ContactTest sees that door turn from 90 to 180 degrees.
     */
    private float doorX;
    private float doorY;
    private float doorFrom;
    private float doorTo;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getDoorX() {
		return doorX;
	}

	public void setDoorX(float doorX) {
		this.doorX = doorX;
	}

	public float getDoorY() {
		return doorY;
	}

	public void setDoorY(float doorY) {
		this.doorY = doorY;
	}

	public float getDoorFrom() {
		return doorFrom;
	}

	public void setDoorFrom(float doorFrom) {
		this.doorFrom = doorFrom;
	}

	public float getDoorTo() {
		return doorTo;
	}

	public void setDoorTo(float doorTo) {
		this.doorTo = doorTo;
	}
    
}
