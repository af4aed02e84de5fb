/*
 * Creates a sprite that spins freely on a pin. A Bolt made from a second texture region is
 * attached as a child at the rotator's horizontal center. A dynamic box body for the sprite is
 * joined to the bolt's body by a revolute joint with no limit and no motor torque. The constructor
 * sets the rotation before building the physics, so the body starts at the sprite's angle, and a
 * physics connector keeps the sprite following its body.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Rotator extends Sprite {

    private Body rotatorBody;
    private TextureRegion baseRegion;
    private PhysicsWorld mPhysicsWorld;

    public Rotator(float pX, float pY, float pWidth, float pHeight, float pRotation,
                   TextureRegion pRotatorRegion, TextureRegion pBaseRegion, PhysicsWorld physicsWorld) {
        // deepCopy gives this sprite its own texture region object instead of the one passed in.
        super(pX, pY, pWidth, pHeight, pRotatorRegion.deepCopy());
        baseRegion = pBaseRegion;
        mPhysicsWorld = physicsWorld;

        this.setUserData("ROTATOR");
        // This must come before createRotator, which copies the sprite rotation into the body's
        // starting angle.
        this.setRotation(pRotation);

        createRotator(pX, pY);
    }

    /**
     * For a rotator 200 pixels wide and a base 40 pixels wide, the bolt sits at local x 80. Its
     * body center is moved to the rotator's x plus 100 pixels, the rotator's horizontal middle,
     * and to pY plus half the base height, converted to meters.
     */
    private void createRotator(float pX, float pY) {
//        Параметры тела
        final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.2f);
//        Позиция скрепляющего элемента по оси x относительно ротатора
        float startPositionX = (this.getWidth() * 0.5f) - (baseRegion.getWidth() * 0.5f);
//        Создание скрепляющего элемента
        Bolt bolt = new Bolt(startPositionX, 0, baseRegion, mPhysicsWorld);
//        Перемещение центра тела скрепляющего элемента
        bolt.getBoltBody().setTransform(pixelToMeter(
                (this.getX() + startPositionX) + (baseRegion.getWidth() * 0.5f)),
                pixelToMeter((baseRegion.getHeight() * 0.5f) + pY),
                bolt.getBoltBody().getAngle());
//        Наложение скрепляющего элемента на ротатор
        this.attachChild(bolt);
//        Создание ротатора
        rotatorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
//        Установка угла тела ротатора по углу спрайта
        rotatorBody.setTransform(rotatorBody.getPosition(), MathUtils.degToRad(this.getRotation()));
//        Помечаем созданное тело как ротатор
        rotatorBody.setUserData("ROTATOR");
//        Коннектор для соединения тела ротатора со спрайтом
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rotatorBody, true, true));
//        Параметры соединения ротатора и скрепляющего элемента
        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
//        Свойства соединения
        revoluteJointDef.initialize(bolt.getBoltBody(), rotatorBody, rotatorBody.getWorldCenter());
        // With no limit and a motor of zero torque, the rotator can turn any number of times
        // around the bolt.
        revoluteJointDef.enableLimit = false;
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.enableMotor = true;
        revoluteJointDef.motorSpeed = 0.0f;
        revoluteJointDef.maxMotorTorque = 0.0f;
//        Соединени ротатора и скрепляющего элемента
        mPhysicsWorld.createJoint(revoluteJointDef);
    }


    private float pixelToMeter(float pixel) {
        // Thirty-two pixels make one meter, so 320 pixels become 10 meters.
        return (pixel / 32.0f);
    }
}
