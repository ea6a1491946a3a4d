/*
 * Computes the on-screen layout for the UI once, from a Game's screen size, and publishes it
 * through static fields that other code reads. The constructor derives a scale from a
 * 320-pixel-wide reference layout. It then places each element by a centre offset and a size given
 * in reference units and multiplied by that scale, and wraps each in a RectangularObject that also
 * stores its corner. Every field is static and assigned only in the constructor, so a Dimension
 * must be built before any value is read, and building another one overwrites them all.
 */
package com.obrovia.romeorocket.main;

import android.util.Log;

import com.obrovia.romeorocket.framework.Game;

public class Dimension{

    /**
     * Screen size in pixels as reported by the Game; these stay zero until a Dimension is
     * constructed.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int halfScreenWidth;
    public static RectangularObject soundToggle;
    /**
     * Pixels per reference unit, screenWidth / 320: a 320-wide screen gets 1 and a 480-wide screen
     * gets 1.5.
     */
    public static float scale;
    /**
     * Screen height in world units when the screen width is taken to span 10 units.
     */
    public static float frustumHeight;
    public static float playButtonRadius;
    public static float playButtonPosX;
    public static float playButtonPosY;
    public static RectangularObject brandHome;
    public static RectangularObject romeoHome;
    public static RectangularObject romeoLargeCentre;
    public static RectangularObject romeoLargeLeft;
    public static RectangularObject romeoLargeRight;
    public static RectangularObject whiteBoardHome;
    public static RectangularObject textBestScoreHome;
    public static RectangularObject textGlobalRankHome;
    public static RectangularObject rateButtonHome;
    public static RectangularObject loginButtonHome;
    public static RectangularObject textInternetConnectHome;
    public static RectangularObject textLoginGlobalRankHome;
    public static RectangularObject textLoginProgress;
    public static RectangularObject rulesText1;
    public static RectangularObject nextArrow;
    public static RectangularObject tiltImage;
    public static RectangularObject fuelRocketRule;
    public static RectangularObject rule1a;
    public static RectangularObject rule2a;
    public static RectangularObject rule1b;
    public static RectangularObject rule2b;
    public static RectangularObject chocolate;
    public static RectangularObject rule3a;
    public static RectangularObject rulesText2;
    public static RectangularObject romeoWooden;
    public static RectangularObject ruleEggDisplay;
    public static RectangularObject leaderBoardButtonGO;
    public static RectangularObject compareButtonGO;
    public static RectangularObject shareButtonGO;
    public static RectangularObject rateButtonGO;

    public Dimension(Game  game){
        screenWidth = game.screenWidth();
        screenHeight = game.screenHeight();
        // With a 480x800 screen, scale is 1.5 and frustumHeight is 800 / 48 = 16.
        scale = screenWidth/320f;
        // Integer division: the frustum height is a whole number of units.
        frustumHeight = screenHeight / (screenWidth / 10);
        Log.d("Dimension Class", "Preparing the Dimension... " +  "WIDTH:" + screenWidth +"Frustum Height:" + frustumHeight );
        // Integer halves round down on odd widths: 481 gives 240, so element centres land half a
        // pixel left of the true middle.
        halfScreenWidth = (screenWidth / 2);
        final int screenCenterX = (screenWidth / 2);
        final int screenCenterY = (screenHeight / 2);

        // Play button is a circle, not a rectangle: on 480x800 its centre is (240, 400 - 30 = 370)
        // and its radius is 96.
        playButtonPosX = screenCenterX + (0 * scale);
        playButtonPosY = screenCenterY + (-20 * scale);
        playButtonRadius = 64f * scale;
        Log.d("Dimension Class:","Play Button radius:" + playButtonRadius + "PositionX:" + playButtonPosX + "PositionY:" + playButtonPosY);
        Log.d("Dimension Class","Scale:" + scale);

        // Anchored to the far corner: on 480x800 the centre is (432, 752), the size is 48 square
        // and the corner is (408, 728).
        soundToggle = new RectangularObject(screenWidth - 32 * scale , screenHeight - 32*scale , 32 * scale,32 * scale);
        rateButtonHome = new RectangularObject( screenCenterX + (0 * scale) , screenCenterY - 100 * scale , 96 * scale, 24*scale);
        // loginButtonHome, textInternetConnectHome and textLoginProgress all share the centre
        // offset -180, so their rectangles overlap.
        loginButtonHome = new RectangularObject( screenCenterX + (0 * scale) , screenCenterY - 180 * scale , 200 * scale, 50*scale);
        whiteBoardHome  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 120 * scale, 280*scale , 168*scale);
        textBestScoreHome = new RectangularObject (  screenCenterX + (10 * scale) , screenCenterY - (96 * scale ), 144 * scale, 24*scale);
        textGlobalRankHome = new RectangularObject (  screenCenterX + (10 * scale), screenCenterY - 154 * scale, 144*scale , 24*scale);
        brandHome       = new RectangularObject (  screenCenterX + (0 * scale) , screenCenterY + 100 * scale, 192 * scale, 96*scale);
        romeoHome       = new RectangularObject(  screenCenterX + (0 * scale) , screenCenterY + 190 * scale, 48 * scale, 48*scale);
        textInternetConnectHome  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 180 * scale, 192*scale , 24*scale);
        textLoginGlobalRankHome  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 140 * scale, 192*scale , 24*scale);
        textLoginProgress  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 180 * scale, 192*scale , 32*scale);
        rulesText1  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 200 * scale, 128*scale , 32*scale);
        nextArrow  = new RectangularObject (  screenCenterX + (80 * scale), screenCenterY - 220 * scale, 128*scale , 32*scale);
        romeoLargeCentre  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 100 * scale, 64*scale , 96*scale);
        // Left and right copies mirror each other at -80 and +80 reference units from the centre.
        romeoLargeLeft  = new RectangularObject (  screenCenterX - (80 * scale), screenCenterY - 40 * scale, 64*scale , 96*scale);
        romeoLargeRight  = new RectangularObject (  screenCenterX + (80 * scale), screenCenterY - 40 * scale, 64*scale , 96*scale);
        tiltImage  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 140 * scale, 64*scale , 48*scale);
        rule1b  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 40 * scale, 96*scale , 32*scale);
        rule1a  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 90 * scale, 96*scale , 32*scale);
        fuelRocketRule  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 20 * scale, 64*scale , 64*scale);
        rule2b  = new RectangularObject (  screenCenterX - (40 * scale), screenCenterY + 40 * scale, 192*scale , 48*scale);
        rule2a  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 90 * scale, 192*scale , 48*scale);
        ruleEggDisplay  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 120 * scale, 64*scale , 64*scale);
        rulesText2  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 200 * scale, 128*scale , 32*scale);
        romeoWooden  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 100 * scale, 48*scale , 48*scale);
        rule3a  = new RectangularObject (  screenCenterX , screenCenterY + 20 * scale, 160*scale , 80*scale);
        chocolate  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 80 * scale, 48*scale , 48*scale);
        compareButtonGO  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY + 106 * scale, 192*scale , 32*scale);
        leaderBoardButtonGO  = new RectangularObject (  screenCenterX + (0 * scale), screenCenterY - 188 * scale, 192*scale , 32*scale);
        // Share and rate buttons sit on one row, mirrored at -70 and +70 from the centre.
        shareButtonGO  = new RectangularObject (  screenCenterX - (70 * scale), screenCenterY - 144 * scale, 128*scale , 32*scale);
        rateButtonGO  = new RectangularObject (  screenCenterX + (70 * scale), screenCenterY - 144 * scale, 128*scale , 32*scale);
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing Dimension; the constructor
     * supplies it. posX/posY hold the centre and posBound the corner found by subtracting half the
     * size. For rateButtonHome on 480x800, centre (240, 250) and size 144x36 give a corner of
     * (168, 232). The fields are public and separate, so changing posX later does not move
     * posBoundX.
     */
    public class RectangularObject{
        public float posBoundX, posBoundY, posX, posY, width, height;

        public RectangularObject(float posX, float posY, float width, float height){
            this.posX = posX;
            this.posY = posY;
            this.posBoundX = posX - ( width / 2 );
            this.posBoundY = posY - ( height / 2 );
            this.width = width;
            this.height  = height;
            Log.d("Dimension Class","PosX:" + posX + "PosY:" + posY + "BoundX" + this.posBoundX + "BoundY" + this.posBoundY  + "Width:" + width + "Height:" + height);
        }
    }
}
