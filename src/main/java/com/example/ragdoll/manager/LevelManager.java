/*
 * Reads a level layout from an XML asset under "game/" into a list of Child records, one for each
 * child element. Each record holds position, size, type, rotation and door settings. The level
 * element starts a fresh list in a shared field, and loadLevel returns that field once parsing
 * ends.
 */
package com.example.ragdoll.manager;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager 
{
	/**
	 * Replaced by each level element, so a file with several level elements yields only the
	 * children after the last one.
	 */
	private ArrayList<Child> childList;
	private MainActivity mainActivity;
	
	public LevelManager(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	
	public ArrayList<Child> loadLevel(String levelPath)
	{
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");
		
		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				childList = new ArrayList<Child>();
			}
		});
		levelLoader.registerEntityLoader("child", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes)
			{
				// Every numeric attribute defaults to 0 when missing and the type defaults to the
				// empty string.
				Child mChild = new Child();
				
				// GET CHILD POSITION
				float childX = SAXUtils.getFloatAttribute(pAttributes, "x", 0);
				float childY = SAXUtils.getFloatAttribute(pAttributes, "y", 0);
				
				// GET CHILD WIDTH AND HEIGHT
				float childWidth = SAXUtils.getFloatAttribute(pAttributes, "width", 0);
				float childHeight = SAXUtils.getFloatAttribute(pAttributes, "height", 0);
				
				// GET CHILD TYPE AND ROTATION
				String childType = SAXUtils.getAttribute(pAttributes, "type", "");
				float childRotation = SAXUtils.getFloatAttribute(pAttributes, "rotation", 0);
				
				// GET DOOR POSITIoN
				float doorX = SAXUtils.getFloatAttribute(pAttributes, "doorX", 0);
				float doorY = SAXUtils.getFloatAttribute(pAttributes, "doorY", 0);
				
				// GET DOOR MOVE POSITION
				float doorFrom = SAXUtils.getFloatAttribute(pAttributes, "doorFrom", 0);
				float doorTo = SAXUtils.getFloatAttribute(pAttributes, "doorTo", 0);
				
				// SET ALL VALUES TO CHILD
				mChild.setX(childX);
				mChild.setY(childY);
				mChild.setWidth(childWidth);
				mChild.setHeight(childHeight);
				mChild.setType(childType);
				mChild.setRotation(childRotation);
				
				mChild.setDoorX(doorX);
				mChild.setDoorY(doorY);
				
				mChild.setDoorFrom(doorFrom);
				mChild.setDoorTo(doorTo);
				
				// Children keep the order they have in the file.
				childList.add(mChild);
			}
		});
		try
		{
			levelLoader.loadLevelFromAsset(mainActivity, levelPath);
		}
		catch (final IOException e) 
		{
			// On IOException the error is logged and childList is still returned; it may hold a
			// partial list, an earlier call's list, or null.
			Debug.e(e);
		}
		
		return childList;
	}
}
