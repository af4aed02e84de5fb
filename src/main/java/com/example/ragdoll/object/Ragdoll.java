/*
 * Builds a ten-piece jointed figure in a Box2D world, launches it, and tears it down again. The
 * constructor creates the chest first. It then places each other part at a polar offset from the
 * chest's initial center and pins it to its parent with a limited revolute joint made by
 * setRevoluteJoint. Arms and thighs hang from the chest, hands from elbows, and legs from thighs.
 * Sprites and joints are kept in fields so that fire can stop and push the bodies, and
 * removeRagdoll can free joints, connectors, bodies and sprites in a fixed order on the engine's
 * update thread.
 */
package com.example.ragdoll.object;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.ragdoll.MainActivity;
import com.example.ragdoll.manager.TextureManager;
import com.example.ragdoll.parts.Chest;
import com.example.ragdoll.parts.Head;
import com.example.ragdoll.parts.LeftElbow;
import com.example.ragdoll.parts.LeftHand;
import com.example.ragdoll.parts.LeftLeg;
import com.example.ragdoll.parts.LeftThaigh;
import com.example.ragdoll.parts.RightElbow;
import com.example.ragdoll.parts.RightHand;
import com.example.ragdoll.parts.RightLeg;
import com.example.ragdoll.parts.RightThaigh;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.util.MathUtils;

public class Ragdoll {
    private Head headSprite;
    private Chest chestSprite;
    private LeftElbow leftElbowSprite;
    private RightElbow rightElbowSprite;
    private LeftHand leftHandSprite;
    private RightHand rightHandSprite;
    private LeftThaigh leftThaighSprite;
    private RightThaigh rightThaighSprite;
    private LeftLeg leftLegSprite;
    private RightLeg rightLegSprite;
    /**
     * Held so removeRagdoll can destroy each joint before the bodies it links.
     */
    private RevoluteJoint headJoint, leftElbowJoint, rightElbowJoint, leftHandJoint, rightHandJoint, leftThaighJoint,
            rightThaighJoint, leftLegJoint, rightLegJoint;
    /**
     * Used to create the joints here and, in removeRagdoll, to destroy joints, connectors and
     * bodies.
     */
    private PhysicsWorld mPhysicsWorld;
    /**
     * Needed only to schedule the teardown on the engine's update thread.
     */
    private MainActivity mainActivity;

    /**
     * Part positions are in pixels relative to the chest, so pX, pY and pAngle place and turn the
     * whole figure. pAngle is added to every offset angle and is also passed as each part's own
     * rotation.
     */
    public Ragdoll(float pX, float pY, float pAngle, Scene mScene, TextureManager textureManager,
                   PhysicsWorld mPhysicsWorld, MainActivity activity) {
        this.mPhysicsWorld = mPhysicsWorld;
        mainActivity = activity;
        // The chest must exist first, because every other offset is measured from its center and
        // the head, elbow and thigh joints attach to its body.
        chestSprite = new Chest(pX, pY, pAngle, textureManager.ragdollMap.get("CHEST"), mPhysicsWorld);

        // The center is read once from the chest sprite as built, so no later part depends on
        // where another part was placed.
        float initChestCX = chestSprite.getX() + (chestSprite.getWidth() * 0.5f);
        float initChestCY = chestSprite.getY() + (chestSprite.getHeight() * 0.5f);
        float startAngle = -100.0f;
        float startRadius = 42.5f;
        // Polar offset from the chest center: with pAngle 0 the head goes to cos(-100°)*42.5 ≈
        // -7.4 and sin(-100°)*42.5 ≈ -41.9 pixels from that center.
        float startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        float startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        headSprite = new Head(startX, startY, pAngle, textureManager.ragdollMap.get("HEAD"), mPhysicsWorld);
        // Centering the rotation point makes each part turn about its own middle instead of its
        // corner.
        headSprite.setRotationCenter(headSprite.getWidth() * 0.5f, headSprite.getHeight() * 0.5f);
        // Anchors are in each body's local frame in meters. The joint holds the chest's local
        // point (0, -0.45) and the head's local point (0, 0.25) together.
        Vector2 anchorA = Vector2Pool.obtain(0.0f, -0.45f);
        Vector2 anchorB = Vector2Pool.obtain(0.0f, 0.25f);
        headJoint = setRevoluteJoint(anchorA, anchorB, chestSprite.getChestBody(), headSprite.getHeadBody(), -10.0f, 10.0f);
        // Recycling straight after the call is allowed, because localAnchorA.set and
        // localAnchorB.set copy the values into the joint definition.
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        // The same angle, radius and anchor variables are reused for each part; only their values
        // change.
        startAngle = -140.0f;
        startRadius = 25.0f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        leftElbowSprite = new LeftElbow(startX, startY, pAngle, textureManager.ragdollMap.get("ELBOW"), mPhysicsWorld);
        leftElbowSprite.setRotationCenter(leftElbowSprite.getWidth() * 0.5f, leftElbowSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(-0.35f, -0.35f);
        anchorB = Vector2Pool.obtain(0.0f, -0.2f);
        // The left shoulder allows 0 to 90 degrees and the right one -90 to 0, so the two arms
        // swing in mirrored directions.
        leftElbowJoint = setRevoluteJoint(anchorA, anchorB, chestSprite.getChestBody(),
                leftElbowSprite.getLeftElbowBody(), 0.0f, 90.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = 120.0f;
        // A negative radius flips the offset through the center. Angle 120 with radius -20 gives
        // cos(120°)*-20 = 10 and sin(120°)*-20 ≈ -17.3, the same point as angle -60 with radius
        // 20.
        startRadius = -20.0f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        rightElbowSprite = new RightElbow(startX, startY, pAngle, textureManager.ragdollMap.get("ELBOW"), mPhysicsWorld);
        rightElbowSprite.setRotationCenter(rightElbowSprite.getWidth() * 0.5f, rightElbowSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(0.35f, -0.35f);
        anchorB = Vector2Pool.obtain(0.0f, -0.2f);
        rightElbowJoint = setRevoluteJoint(anchorA, anchorB, chestSprite.getChestBody(),
                rightElbowSprite.getRightElbowBody(), -90.0f, 0.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);


        startAngle = -170.0f;
        startRadius = 20.5f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        leftHandSprite = new LeftHand(startX, startY, pAngle, textureManager.ragdollMap.get("HAND"), mPhysicsWorld);
        leftHandSprite.setRotationCenter(leftHandSprite.getWidth() * 0.5f, leftHandSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(-0.05f, 0.15f);
        anchorB = Vector2Pool.obtain(0.0f, -0.3f);
        // Hands hang from the elbow bodies, not from the chest, so each arm is a two-link chain.
        leftHandJoint = setRevoluteJoint(anchorA, anchorB, leftElbowSprite.getLeftElbowBody(),
                leftHandSprite.getLeftHandBody(), -45.0f, 45.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = 175.0f;
        // Angle 175 with radius -12.5 gives about (12.5, -1.1) pixels from the chest center, just
        // to the right of it.
        startRadius = -12.5f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        rightHandSprite = new RightHand(startX, startY, pAngle, textureManager.ragdollMap.get("HAND"), mPhysicsWorld);
        rightHandSprite.setRotationCenter(rightHandSprite.getWidth() * 0.5f, rightHandSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(0.05f, 0.15f);
        anchorB = Vector2Pool.obtain(0.0f, -0.3f);
        rightHandJoint = setRevoluteJoint(anchorA, anchorB, rightElbowSprite.getRightElbowBody(),
                rightHandSprite.getRightHandBody(), -45.0f, 45.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = -225.0f;
        startRadius = 20.5f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        leftThaighSprite = new LeftThaigh(startX, startY, pAngle, textureManager.ragdollMap.get("THAIGH"), mPhysicsWorld);
        leftThaighSprite.setRotationCenter(leftThaighSprite.getWidth() * 0.5f, leftThaighSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(-0.15f, 0.3f);
        anchorB = Vector2Pool.obtain(0.0f, -0.35f);
        // Hips allow ±90 degrees, the widest range among the nine joints.
        leftThaighJoint = setRevoluteJoint(anchorA, anchorB, chestSprite.getChestBody(),
                leftThaighSprite.getLeftThaighBody(), -90.0f, 90.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = 260.0f;
        startRadius = -14.0f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        rightThaighSprite = new RightThaigh(startX, startY, pAngle, textureManager.ragdollMap.get("THAIGH"), mPhysicsWorld);
        rightThaighSprite.setRotationCenter(rightThaighSprite.getWidth() * 0.5f, rightThaighSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(0.15f, 0.3f);
        anchorB = Vector2Pool.obtain(0.0f, -0.35f);
        rightThaighJoint = setRevoluteJoint(anchorA, anchorB, chestSprite.getChestBody(),
                rightThaighSprite.getRightThaighBody(), -90.0f, 90.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = -250.0f;
        startRadius = 40.0f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        leftLegSprite = new LeftLeg(startX, startY, pAngle, textureManager.ragdollMap.get("LEG"), mPhysicsWorld);
        leftLegSprite.setRotationCenter(leftLegSprite.getWidth() * 0.5f, leftLegSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(-0.025f, 0.3f);
        anchorB = Vector2Pool.obtain(0.0f, -0.25f);
        // Legs chain from the thigh bodies the same way hands chain from the elbows.
        leftLegJoint = setRevoluteJoint(anchorA, anchorB, leftThaighSprite.getLeftThaighBody(),
                leftLegSprite.getLeftLegBody(), -45.0f, 45.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        startAngle = 260.0f;
        startRadius = -37.5f;
        startX = initChestCX + FloatMath.cos(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        startY = initChestCY + FloatMath.sin(MathUtils.degToRad(pAngle + startAngle)) * startRadius;
        rightLegSprite = new RightLeg(startX, startY, pAngle, textureManager.ragdollMap.get("LEG"), mPhysicsWorld);
        rightLegSprite.setRotationCenter(rightLegSprite.getWidth() * 0.5f, rightLegSprite.getHeight() * 0.5f);
        anchorA = Vector2Pool.obtain(0.025f, 0.3f);
        anchorB = Vector2Pool.obtain(0.0f, -0.25f);
        rightLegJoint = setRevoluteJoint(anchorA, anchorB, rightThaighSprite.getRightThaighBody(),
                rightLegSprite.getRightLegBody(), -45.0f, 45.0f);
        Vector2Pool.recycle(anchorA);
        Vector2Pool.recycle(anchorB);

        // The chest is attached last, so it is drawn over the limb ends that overlap it.
        mScene.attachChild(headSprite);
        mScene.attachChild(leftElbowSprite);
        mScene.attachChild(rightElbowSprite);
        mScene.attachChild(leftHandSprite);
        mScene.attachChild(rightHandSprite);
        mScene.attachChild(leftThaighSprite);
        mScene.attachChild(rightThaighSprite);
        mScene.attachChild(leftLegSprite);
        mScene.attachChild(rightLegSprite);
        mScene.attachChild(chestSprite);
    }

//    Создание соединения между телами
    private RevoluteJoint setRevoluteJoint(Vector2 anchA, Vector2 anchB, Body bodyA,
                                           Body bodyB, float angleMin, float angleMax) {

        // Builds a revolute joint that pins the given local anchor of bodyA to that of bodyB,
        // limited to a range given in degrees. Since the anchor values are copied, the caller
        // keeps and recycles its vectors.
        RevoluteJointDef revJointDef = new RevoluteJointDef();
            revJointDef.bodyA = bodyA;
            revJointDef.bodyB = bodyB;
            // Turning off collision between the linked pair stops their overlapping ends from
            // pushing each other apart at the joint.
            revJointDef.collideConnected = false;
            revJointDef.localAnchorA.set(anchA);
            revJointDef.localAnchorB.set(anchB);
            // With a maximum torque of zero, the enabled motor can apply no torque, so the joint
            // moves freely inside its limits.
            revJointDef.enableMotor = true;
            revJointDef.maxMotorTorque = 0.0f;
            revJointDef.motorSpeed = 0.0f;
            revJointDef.enableLimit = true;
            // Box2D takes limits in radians, so -10 to 10 degrees becomes about -0.1745 to 0.1745.
            revJointDef.lowerAngle = MathUtils.degToRad(angleMin);
            revJointDef.upperAngle = MathUtils.degToRad(angleMax);

        // The cast holds because a revolute joint definition produces a revolute joint.
        return (RevoluteJoint) mPhysicsWorld.createJoint(revJointDef);
    }

    /**
     * The work is posted to the update thread so the world is not changed during a physics step.
     * The actual teardown therefore happens later, not before this method returns.
     */
    public void removeRagdoll() {
        // Joints are destroyed first, because destroying a body also destroys its joints in Box2D,
        // which would leave the stored joint references stale. Connectors are unregistered next,
        // so no connector reads a freed body on the next update. Only then are the bodies
        // destroyed and the sprites detached.
        mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
//                Удаление всех соединений
                mPhysicsWorld.destroyJoint(headJoint);
                mPhysicsWorld.destroyJoint(leftElbowJoint);
                mPhysicsWorld.destroyJoint(rightElbowJoint);
                mPhysicsWorld.destroyJoint(leftHandJoint);
                mPhysicsWorld.destroyJoint(rightHandJoint);
                mPhysicsWorld.destroyJoint(leftThaighJoint);
                mPhysicsWorld.destroyJoint(rightThaighJoint);
                mPhysicsWorld.destroyJoint(leftLegJoint);
                mPhysicsWorld.destroyJoint(rightLegJoint);
//                Удаление соединений между телами и спрайтами
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(headSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(chestSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(leftElbowSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(rightElbowSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(leftHandSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(rightHandSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(leftThaighSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(rightThaighSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(leftLegSprite));
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(rightLegSprite));
//                Удаление тел
                mPhysicsWorld.destroyBody(headSprite.getHeadBody());
                mPhysicsWorld.destroyBody(chestSprite.getChestBody());
                mPhysicsWorld.destroyBody(leftElbowSprite.getLeftElbowBody());
                mPhysicsWorld.destroyBody(rightElbowSprite.getRightElbowBody());
                mPhysicsWorld.destroyBody(leftHandSprite.getLeftHandBody());
                mPhysicsWorld.destroyBody(rightHandSprite.getRightHandBody());
                mPhysicsWorld.destroyBody(leftThaighSprite.getLeftThaighBody());
                mPhysicsWorld.destroyBody(rightThaighSprite.getRightThaighBody());
                mPhysicsWorld.destroyBody(leftLegSprite.getLeftLegBody());
                mPhysicsWorld.destroyBody(rightLegSprite.getRightLegBody());
//                Удаление спрайтов
                headSprite.detachSelf();
                // Detaching removes each sprite from the scene, while this object still holds its
                // references.
                chestSprite.detachSelf();
                leftElbowSprite.detachSelf();
                rightElbowSprite.detachSelf();
                leftHandSprite.detachSelf();
                rightHandSprite.detachSelf();
                leftThaighSprite.detachSelf();
                rightThaighSprite.detachSelf();
                leftLegSprite.detachSelf();
                rightLegSprite.detachSelf();
            }
        });
    }

    /** Придание скорости в направлении пушки */
    public void fire(float mTouchX, float mTouchY, Cannon cannon) {
        // The launch speed grows with the distance between the touch point and the cannon center,
        // but more slowly than that distance.
        float diffX = cannon.getCenterX() - mTouchX;
        float diffY = cannon.getCenterY() - mTouchY;
        float value = FloatMath.sqrt((diffX * diffX) + (diffY * diffY));

        // For diffX 60 and diffY 80 the distance is 100 pixels, and 100^0.75 ≈ 31.6 becomes the
        // speed.
        value = (float) Math.pow(value, 0.75f);

        // Direction comes only from the cannon angle, not from the touch point: at angle 0 the
        // velocity is (31.6, 0), and at 90 degrees it is (0, 31.6).
        Vector2 vector = Vector2Pool.obtain(FloatMath.cos(MathUtils.degToRad(cannon.getAngle())) * value, FloatMath.sin(MathUtils.degToRad(cannon.getAngle())) * value);
        // Every part is stopped so leftover motion does not work against the launch. Only the
        // chest then gets the new velocity, and the joints drag the limbs along with it.
        headSprite.getHeadBody().setLinearVelocity(0.0f,0.0f);
        leftElbowSprite.getLeftElbowBody().setLinearVelocity(0.0f,0.0f);
        rightElbowSprite.getRightElbowBody().setLinearVelocity(0.0f,0.0f);
        leftHandSprite.getLeftHandBody().setLinearVelocity(0.0f,0.0f);
        rightHandSprite.getRightHandBody().setLinearVelocity(0.0f,0.0f);
        leftThaighSprite.getLeftThaighBody().setLinearVelocity(0.0f,0.0f);
        rightThaighSprite.getRightThaighBody().setLinearVelocity(0.0f,0.0f);
        leftLegSprite.getLeftLegBody().setLinearVelocity(0.0f,0.0f);
        rightLegSprite.getRightLegBody().setLinearVelocity(0.0f,0.0f);
        chestSprite.getChestBody().setLinearVelocity(0.0f,0.0f);//Обнуление скорости перед прикладыванием новой
        chestSprite.getChestBody().setLinearVelocity(vector);//Приложение вектора скорости
        // The vector can go back to the pool because setLinearVelocity has already passed its
        // components to the body.
        Vector2Pool.recycle(vector);
    }

    public Chest getChestSprite() {
        return chestSprite;
    }
}
