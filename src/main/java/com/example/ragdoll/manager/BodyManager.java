/*
 * Builds Box2D dynamic bodies from polygon outlines stored in an XML asset under "game/". Each
 * createBody call reparses the file first. Registered entity loaders fill a name-to-organ map,
 * linking nested body, fixture, polygon and vertex elements through fields that hold the current
 * list at each level. createBody then looks up the named organ, places and rotates it, and adds
 * one fixture per polygon using the caller's fixture definition.
 */
package com.example.ragdoll.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.ragdoll.MainActivity;
import com.example.ragdoll.parsing.BodyFixture;
import com.example.ragdoll.parsing.BodyOrgan;
import com.example.ragdoll.parsing.BodyPolygon;
import com.example.ragdoll.parsing.BodyVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager 
{
	private MainActivity mainActivity;
	/**
	 * Rebuilt by each "bodies" element and keyed by body name, so a later body with the same name
	 * replaces an earlier one.
	 */
	private HashMap<String, BodyOrgan> bodyDataMap;
	/**
	 * These three fields point at the list of the element parsed most recently, so each child
	 * element joins its nearest preceding parent; the file must list vertices after their polygon,
	 * polygons after their fixture and fixtures after their body.
	 */
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;
	
	public BodyManager(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	@SuppressWarnings("deprecation")
	private void loadBodyData(String bodyPath)
	{
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");
		
		levelLoader.registerEntityLoader("bodies", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				bodyDataMap = new HashMap<String, BodyOrgan>();
			}
		});
		levelLoader.registerEntityLoader("body", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				bodyFixtureList = new ArrayList<BodyFixture>();
				// A body with no name attribute is stored under the empty string; missing vertex
				// coordinates below likewise default to 0.
				String name = SAXUtils.getAttribute(pAttributes, "name", "");
				BodyOrgan body = new BodyOrgan();
				body.setName(name);
				body.setFixtureList(bodyFixtureList);
				bodyDataMap.put(name, body);
			}
		});
		levelLoader.registerEntityLoader("fixture", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				BodyFixture bodyFixture = new BodyFixture();
				bodyPolygonList = new ArrayList<BodyPolygon>();
				bodyFixture.setPolygonList(bodyPolygonList);
				bodyFixtureList.add(bodyFixture);
			}
		});
		levelLoader.registerEntityLoader("polygon", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon bodyPolygon = new BodyPolygon();
				bodyPolygon.setVertexList(bodyVertexList);
				bodyPolygonList.add(bodyPolygon);
			}
		});
		levelLoader.registerEntityLoader("vertex", new LevelLoader.IEntityLoader() 
		{
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) 
			{
				BodyVertex bodyVertex = new BodyVertex();
				bodyVertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				bodyVertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
				bodyVertexList.add(bodyVertex);
			}
		});
		try
		{
			levelLoader.loadLevelFromAsset(mainActivity, bodyPath);
		}
		catch (final IOException e) 
		{
			// On IOException the error is logged and the map keeps whatever was built, or the
			// previous call's map if parsing never began.
			Debug.e(e);
		}
	}
	
	public Body createBody(Vector2 position, String name, String bodyPath, float bodyAngle, PhysicsWorld mPhysicsWorld, FixtureDef FIXTURE_DEF)
	{
		loadBodyData(bodyPath);
		BodyDef bd = new BodyDef();
		// The angle is given in degrees, so 90 becomes about 1.5708 radians.
		bd.angle =  (float) Math.toRadians(bodyAngle);
		bd.type = BodyDef.BodyType.DynamicBody;
		// The position and every vertex are divided by 32, so a position of (64, 96) places the
		// body at (2, 3).
		bd.position.set(position.x / 32,  position.y / 32);
		BodyOrgan body = bodyDataMap.get(name);
		
		Body mBody = mPhysicsWorld.createBody(bd);
		
		for(BodyFixture bodyFixture : body.getFixtureList())
		{
			for(BodyPolygon bodyPolygon : bodyFixture.getPolygonList())
			{
				Vector2[] vertices = new Vector2[bodyPolygon.getVertexList().size()];
				int index = 0;
				for(BodyVertex bodyVertex : bodyPolygon.getVertexList())
				{
					// Vertices keep file order, and a vertex at (16, -32) becomes (0.5, -1).
					vertices[index++] = new Vector2(bodyVertex.getX() / 32, bodyVertex.getY() / 32);	
				}
				PolygonShape shape = new PolygonShape();
				shape.set(vertices);
				// The caller's fixture definition is reused and only its shape is swapped per
				// polygon, so density, friction and its other settings are shared by every
				// fixture.
				FIXTURE_DEF.shape = shape;
				mBody.createFixture(FIXTURE_DEF);
				// createFixture copies the shape, so the native shape can be freed right after.
				shape.dispose();
			}
		}
		
		return mBody;
	}
}
