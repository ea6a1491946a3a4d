/*
 * Holds every image region, animation and sound the game draws or plays as shared static fields,
 * all filled in one pass by load. load picks one of two atlas pairs by screen width and records
 * the matching scale factor. It then cuts every region from either the background or the items
 * texture, using base coordinates multiplied by that factor. reload refreshes the two textures in
 * place, so the regions made by load keep pointing at them. playSound gates all sound output on
 * Settings.soundOn at each call; load must run before any field is read, since reference fields
 * start null and scale starts at 1.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.framework.Sound;
import com.obrovia.romeorocket.framework.gl.Animation;
import com.obrovia.romeorocket.framework.gl.Score;
import com.obrovia.romeorocket.framework.gl.Texture;
import com.obrovia.romeorocket.framework.gl.TextureRegion;
import com.obrovia.romeorocket.framework.impl.GLGame;

public class Assets {

    /**
     * Atlas textures for every region below: background supplies only commonBackgroundRegion and
     * the six cyclic and yellow backdrops, while items supplies all the other regions, every
     * animation frame and the Score.
     */
    public static Texture background;
    public static Texture items;

    public static TextureRegion commonBackgroundRegion;
    public static TextureRegion cyclicBackground1;
    public static TextureRegion cyclicBackground2;
    public static TextureRegion cyclicBackground3;
    public static TextureRegion yellowBackground1;
    public static TextureRegion yellowBackground2;
    public static TextureRegion yellowBackground3;
    public static TextureRegion tileSmall;

    /**
     * Multiplier from the base layout units used in load to atlas texels; it stays 1 until load
     * sets it to 2 or 4.
     */
    public static int scale = 1;

    public static TextureRegion twitterButton;
    public static TextureRegion facebookButton;
    public static TextureRegion pauseButton;
    public static TextureRegion soundOnButton;
    public static TextureRegion soundOffButton;
    public static TextureRegion gplusButton;


    public static TextureRegion playButton;
    public static TextureRegion shareButton;
    public static TextureRegion rateButton;
    public static TextureRegion leaderboardButton;
    public static TextureRegion newIcon;
    public static TextureRegion snapShotButton;
    public static TextureRegion compareButton;
    public static TextureRegion nextArrow;

    public static TextureRegion gameOverString;
    public static TextureRegion rocketRomeoString;
    public static TextureRegion loginString;
    public static TextureRegion story;

    public static TextureRegion rule1a;
    public static TextureRegion rule1b;
    public static TextureRegion rule2a;
    public static TextureRegion rule2b;
    public static TextureRegion rule3a;

    public static TextureRegion rulesText1;
    public static TextureRegion rulesText2;
    public static TextureRegion rulesText3;

    public static TextureRegion textUpdatingScore;
    public static TextureRegion textLoginProgress;
    public static TextureRegion textConnectInternet;
    public static TextureRegion textLoginForGlobalRank;
    public static TextureRegion textLifeForLogin;
    public static TextureRegion textAlertNoLife;
    public static TextureRegion textGlobalRank;
    public static TextureRegion textBestScore;
    public static TextureRegion textMessageBeforeReady;
    public static TextureRegion textMin;
    public static TextureRegion bestString;
    public static TextureRegion scoreString;
    public static TextureRegion xString;
    public static TextureRegion doingItWrong;

    public static TextureRegion readyString;
    public static TextureRegion tapStartString;
    public static TextureRegion tiltImage;

    public static TextureRegion whiteBoard;

    public static TextureRegion fuelBlock;
    public static TextureRegion fuelLevel;
    public static TextureRegion fuelLevelMarker;
    public static TextureRegion fuelRocket;

    public static TextureRegion transparentBox;
    public static TextureRegion blackOverlay;
    public static TextureRegion blackYellowBridge;
    public static TextureRegion groundBridge1;
    public static TextureRegion groundBridge2;
    public static TextureRegion spikeBridge1;
    public static TextureRegion spikeBridge2;
    public static TextureRegion spikeBridge;

    public static TextureRegion getLifeOnLogin;

    public static TextureRegion egg;
    public static TextureRegion eggblue;
    public static TextureRegion chocolate;
    public static TextureRegion fireball;
    public static TextureRegion firetrail;

    public static TextureRegion romeoNormalState;
    public static TextureRegion romeoFalling;
    public static TextureRegion romeoLarge;
    public static TextureRegion romeoPropellerOff;
    public static TextureRegion romeoHit;
    public static TextureRegion romeoWooden;

    public static TextureRegion sparkle;

    public static Animation smokeDuringPropulsion;
    public static Animation romeoDuringPropulsion;
    public static Animation romeoWalk;
    public static Animation copters;
    public static Animation guardFlight;
    public static Animation dragonFly;

    public static Sound buttonSound;
    public static Sound hammeringSound;
    public static Sound hittingBlocks;
    public static Sound dhumbSound;
    public static Sound pointSound;
    public static Sound collectSound;
    public static Sound fuelRecharge;
    public static Sound propulsionSound;
    public static Sound beepSound;
    public static Sound chickenSound;
    public static Sound chickenSoundExpire;
    public static Sound chickenSoundHit;
    public static Sound buttonClick;
    public static Sound copterSound;
    public static Sound endSound;
    public static Sound swishSound;
    public static Sound magicSound;
    public static Sound rechargedRocketSound;

    /**
     * Built by load from the items atlas after scale has been chosen.
     */
    public static Score score;

    /**
     * Must be called before any other member of this class is used. Calling it again builds new
     * textures, regions and sounds and replaces every reference.
     */
    public static void load(GLGame game) {
        // Widths above 900 select the larger atlas pair and scale 4; otherwise the smaller pair
        // and scale 2. For example, a 1080-wide screen gets scale 4, while 720 and exactly 900 get
        // scale 2. Doubling scale together with the atlas choice is what lets each base coordinate
        // below reach the same picture in either pair, provided the larger atlas is drawn at twice
        // the size.
        if (game.screenWidth() > 900) {
            background = new Texture(game, "atlas-1-4096.png");
            items = new Texture(game, "atlas-2-2048.png");
            scale = 4;
        } else {
            background = new Texture(game, "atlas-1-2048.png");
            items = new Texture(game, "atlas-2-1024.png");
            scale = 2;
        }

        // Full-screen backdrop of 320 by 480 base units: 640 by 960 texels at scale 2, and 1280 by
        // 1920 at scale 4.
        commonBackgroundRegion = new TextureRegion(background, 0, 0, scale * 320, scale * 480);

        // Three frames sit side by side at base x 0, 320 and 640. y starts at 1 and the height
        // loses 2, trimming one texel at the top and one at the bottom. These offsets are not
        // multiplied by scale, so the trim is one texel at either scale. At scale 4 the third
        // frame ends at x 3840.
        cyclicBackground1 = new TextureRegion(background, 0, 1, scale * 320, scale * 480 - 2);
        cyclicBackground2 = new TextureRegion(background, scale * 320, 1, scale * 320, scale * 480 - 2);
        cyclicBackground3 = new TextureRegion(background, scale * 640, 1, scale * 320, scale * 480 - 2);
        // The yellow set is the second row, starting one texel below base y 480 with the same
        // two-texel trim: at scale 2 it starts at y 961 and is 958 tall.
        yellowBackground1 = new TextureRegion(background, 0, scale * 480 + 1, scale * 320, scale * 480 - 2);
        yellowBackground2 = new TextureRegion(background, scale * 320, scale * 480 + 1, scale * 320, scale * 480 - 2);
        yellowBackground3 = new TextureRegion(background, scale * 640, scale * 480 + 1, scale * 320, scale * 480 - 2);

        /*
        * Common assets
        * */

        whiteBoard = new TextureRegion(items, scale * 160, scale * 128, scale * 160, scale * 96);

        // Small square buttons are 32 base units wide, so 64 texels at scale 2 and 128 at scale 4.
        twitterButton = new TextureRegion(items, scale * 96, scale * 384, scale * 32, scale * 32);
        pauseButton = new TextureRegion(items, scale * 64, 0, scale * 32, scale * 32);
        soundOnButton = new TextureRegion(items, scale * 96, 0, scale * 32, scale * 32);
        soundOffButton = new TextureRegion(items, scale * 128, 0, scale * 32, scale * 32);
        // Unscaled +1, -1 and -2 adjustments here and below shift or shrink a region by whole
        // texels. They stay the same texel count at scale 2 and at scale 4, while the scaled terms
        // double.
        playButton = new TextureRegion(items, scale * 416, scale * 96, scale * 96 - 1, scale * 96);
        shareButton = new TextureRegion(items, scale * 448, scale * 400, scale * 64, scale * 16);
        rateButton = new TextureRegion(items, scale * 448, scale * 384, scale * 64, scale * 16);
        leaderboardButton = new TextureRegion(items, scale * 352, scale * 400, scale * 96, scale * 16);
        snapShotButton = new TextureRegion(items, scale * 352, scale * 384, scale * 96, scale * 16);
        compareButton = new TextureRegion(items, scale * 352, scale * 368, scale * 96, scale * 16);
        newIcon = new TextureRegion(items, scale * 416, scale * 352, scale * 32, scale * 16);
        nextArrow = new TextureRegion(items, scale * 416, scale * 208, scale * 64, scale * 16);

        // egg starts one texel left of base x 32, so at x 63 at scale 2. eggblue's x is scale
        // times 1, which is scaled: 2 texels at scale 2, 4 at scale 4.
        egg = new TextureRegion(items, scale * 32 - 1, scale * 288 + 1, scale * 32, scale * 32);
        eggblue = new TextureRegion(items, scale * 1, scale * 288 + 1, scale * 32, scale * 32);
        chocolate = new TextureRegion(items, scale * 128, scale * 192, scale * 32, scale * 32);
        fireball = new TextureRegion(items, scale * 128, scale * 224, scale * 32, scale * 32);
        // firetrail is 32 by 64 base, twice as tall as fireball, and starts two texels right of
        // base x 160 (x 322 at scale 2).
        firetrail = new TextureRegion(items, scale * 160 + 2, scale * 224, scale * 32, scale * 64);

        rulesText1 = new TextureRegion(items, scale * 352, scale * 288, scale * 64, scale * 16);
        rulesText2 = new TextureRegion(items, scale * 352, scale * 304, scale * 64, scale * 16);
        rulesText3 = new TextureRegion(items, scale * 416, scale * 416 + 2, scale * 64, scale * 16);

        gameOverString = new TextureRegion(items, scale * 320, 0, scale * 192, scale * 32);
        rocketRomeoString = new TextureRegion(items, scale * 384, scale * 32, scale * 128, scale * 64);

        // The largest character image sits at the atlas origin, 63 base units wide less one texel
        // (127 at scale 2) and 96 tall.
        romeoLarge = new TextureRegion(items, 0, 0, scale * 64 - 1, scale * 96);

        tapStartString = new TextureRegion(items, scale * 352, scale * 352 - 1, scale * 64 - 2, scale * 16);
        tiltImage = new TextureRegion(items, scale * 448, scale * 288, scale * 64, scale * 48);

        // romeoFalling is 22 base units tall instead of 32. romeoNormalState uses the same
        // rectangle as the first and last frames of romeoDuringPropulsion.
        romeoFalling = new TextureRegion(items, 0, scale * 160, scale * 32, scale * 22);
        romeoNormalState = new TextureRegion(items, scale * 96, scale * 160, scale * 32, scale * 32);

        groundBridge1 = new TextureRegion(items, scale * 96, scale * 256, scale * 32, scale * 32);
        groundBridge2 = new TextureRegion(items, scale * 128, scale * 256, scale * 32, scale * 32);
        spikeBridge1 = new TextureRegion(items, scale * 96, scale * 96, scale * 32, scale * 32);
        spikeBridge2 = new TextureRegion(items, scale * 128, scale * 96, scale * 32, scale * 32);
        spikeBridge = new TextureRegion(items, 0, scale * 96, scale * 32, scale * 32);
        blackYellowBridge = new TextureRegion(items, scale * 64, scale * 224, scale * 32, scale * 32);

        // transparentBox is 31 by 31 base units (62 texels at scale 2), one scaled unit smaller
        // each way than the blackOverlay beside it.
        transparentBox = new TextureRegion(items, 0, scale * 224, scale * 31, scale * 31);
        blackOverlay = new TextureRegion(items, scale * 32, scale * 224, scale * 32, scale * 32);

        rule1a = new TextureRegion(items, scale * 416, scale * 224 + 1, scale * 96, scale * 32);
        rule1b = new TextureRegion(items, scale * 416, scale * 258, scale * 96, scale * 32);
        rule2a = new TextureRegion(items, scale * 288, scale * 224 + 1, scale * 128, scale * 32);
        rule2b = new TextureRegion(items, scale * 288, scale * 256, scale * 128, scale * 32);
        rule3a = new TextureRegion(items, scale * 160, scale * 288, scale * 96, scale * 48);

        readyString = new TextureRegion(items, scale * 352, scale * 320, scale * 96, scale * 32);
        bestString = new TextureRegion(items, scale * 448, scale * 352, scale * 64, scale * 16);
        scoreString = new TextureRegion(items, scale * 448, scale * 368, scale * 64, scale * 16 - 1);
        // xString is 18 base units wide, narrower than the 64-wide word strips above it.
        xString = new TextureRegion(items, scale * 480, scale * 208, scale * 18, scale * 16);

        // fuelLevelMarker spans 160 base units and is 22 tall less one texel. fuelLevel below it
        // is only 12 by 10 base (24 by 20 at scale 2).
        fuelLevelMarker = new TextureRegion(items, 0, scale * 128 + 1, scale * 160, scale * 22 - 1);
        fuelLevel = new TextureRegion(items, 0, scale * 150, scale * 12, scale * 10);
        fuelRocket = new TextureRegion(items, scale * 96 + 1, scale * 224, scale * 32 - 1, scale * 32);

        sparkle = new TextureRegion(items, scale * 32, scale * 96, scale * 32, scale * 32);

        // romeoHit is the 32-unit square right of romeoNormalState in the same row at base y 160.
        romeoHit = new TextureRegion(items, scale * 128, scale * 160, scale * 32, scale * 32);
        romeoWooden = new TextureRegion(items, scale * 96, scale * 192, scale * 32, scale * 32);

        // Message strips share base x 384 and are mostly 16 units tall. textLoginForGlobalRank
        // starts at base y 465 and textLifeForLogin is 18 tall, so their edges do not follow the
        // 16-unit grid.
        textLoginProgress = new TextureRegion(items, scale * 384, scale * 496, scale * 96, scale * 16);
        textConnectInternet = new TextureRegion(items, scale * 384, scale * 480, scale * 128, scale * 16);
        textLoginForGlobalRank = new TextureRegion(items, scale * 384, scale * 465, scale * 128, scale * 16);
        textLifeForLogin = new TextureRegion(items, scale * 384, scale * 448, scale * 128, scale * 18);
        textAlertNoLife = new TextureRegion(items, scale * 288, scale * 448, scale * 96, scale * 32);

        // textGlobalRank starts two texels below base y 416 and is two texels shorter, ending on
        // the same line where textBestScore begins.
        textGlobalRank = new TextureRegion(items, scale * 320, scale * 416 + 2, scale * 96, scale * 16 - 2);
        textBestScore = new TextureRegion(items, scale * 320, scale * 432, scale * 96, scale * 16);

        textMessageBeforeReady = new TextureRegion(items, scale * 320, scale * 192, scale * 96 - 1, scale * 32);
        textMin = new TextureRegion(items, scale * 352, scale * 480, scale * 32, scale * 16);

        textUpdatingScore = new TextureRegion(items, scale * 288, scale * 496, scale * 96, scale * 16);

        // doingItWrong is a tall image of 112 base units, and its width is trimmed by two texels.
        doingItWrong = new TextureRegion(items, scale * 256, scale * 288, scale * 96 - 2, scale * 112);

        gplusButton = new TextureRegion(items, scale * 192, scale * 416, scale * 128, scale * 32);

        // Ten frames: six distinct strips, then the third to sixth repeated, so one pass shows the
        // later smoke frames twice. The third and fourth strips start one texel higher. 0.4f is
        // handed to Animation along with the frames.
        smokeDuringPropulsion = new Animation(0.4f,
                new TextureRegion(items, 0, scale * 192, scale * 16, scale * 32),
                new TextureRegion(items, scale * 16, scale * 192, scale * 16, scale * 32),
                new TextureRegion(items, scale * 32, scale * 192 - 1, scale * 16, scale * 32),
                new TextureRegion(items, scale * 48, scale * 192 - 1, scale * 16, scale * 32),
                new TextureRegion(items, scale * 64, scale * 192, scale * 16, scale * 32),
                new TextureRegion(items, scale * 80, scale * 192, scale * 16, scale * 32),

                new TextureRegion(items, scale * 32, scale * 192 - 1, scale * 16, scale * 32),
                new TextureRegion(items, scale * 48, scale * 192 - 1, scale * 16, scale * 32),
                new TextureRegion(items, scale * 64, scale * 192, scale * 16, scale * 32),
                new TextureRegion(items, scale * 80, scale * 192, scale * 16, scale * 32)
        );

        // Nine frames sweep left across base x 96, 64 and about 31 down to 0, step to 32 and back
        // to 0, then return through the same positions to 96. Because the list is symmetric, its
        // first and last frames are identical and match romeoNormalState.
        romeoDuringPropulsion = new Animation(0.1f,
                new TextureRegion(items, scale * 96, scale * 160, scale * 32, scale * 32),
                new TextureRegion(items, scale * 64, scale * 160, scale * 32, scale * 32),
                new TextureRegion(items, scale * 32 - 1, scale * 160, scale * 32, scale * 32),

                new TextureRegion(items, 0, scale * 160 + 1, scale * 32, scale * 32),
                new TextureRegion(items, scale * 32, scale * 160, scale * 32, scale * 32),
                new TextureRegion(items, 0, scale * 160 + 1, scale * 32, scale * 32),

                new TextureRegion(items, scale * 32 - 1, scale * 160, scale * 32, scale * 32),
                new TextureRegion(items, scale * 64, scale * 160, scale * 32, scale * 32),
                new TextureRegion(items, scale * 96, scale * 160, scale * 32, scale * 32)
        );

        // Two 64 by 48 base frames side by side, alternated, each starting one texel below base y
        // 320.
        dragonFly = new Animation(0.2f,
                new TextureRegion(items, scale * 64, scale * 320 + 1, scale * 64, scale * 48),
                new TextureRegion(items, scale * 128, scale * 320 + 1, scale * 64, scale * 48)
        );

        // Three 32 by 48 base frames taken left to right along base y 448.
        copters = new Animation(0.1f,
                new TextureRegion(items, scale * 96, scale * 448, scale * 32, scale * 48),
                new TextureRegion(items, scale * 128, scale * 448, scale * 32, scale * 48),
                new TextureRegion(items, scale * 160, scale * 448, scale * 32, scale * 48)
        );

        // The two frames are stacked vertically at base y 320 and 352, each one texel lower.
        guardFlight = new Animation(0.1f,
                new TextureRegion(items, 0, scale * 320 + 1, scale * 32, scale * 32),
                new TextureRegion(items, 0, scale * 352 + 1, scale * 32, scale * 32)
        );

        // Created after the width check so it receives the chosen scale rather than the default 1.
        score = new Score(items, scale);

        // Sounds come from the game's audio object by file name, mixing .wav and .ogg files.
        buttonSound = game.getAudio().newSound("_button.wav");
        hammeringSound = game.getAudio().newSound("hitWalls.wav");
        hittingBlocks = game.getAudio().newSound("hitstone.ogg");
        pointSound = game.getAudio().newSound("points.wav");
        collectSound = game.getAudio().newSound("collected.wav");
        rechargedRocketSound = game.getAudio().newSound("recharged.wav");
        propulsionSound = game.getAudio().newSound("propl2.wav");

        beepSound = game.getAudio().newSound("beep.wav");
        // chickenSound and chickenSoundHit request the same file, as do buttonSound and
        // buttonClick, so each pair holds the same audio under two names.
        chickenSound = game.getAudio().newSound("chickenEnd.wav");
        chickenSoundExpire = game.getAudio().newSound("dyingChicken.wav");
        chickenSoundHit = game.getAudio().newSound("chickenEnd.wav");
        buttonClick = game.getAudio().newSound("_button.wav");
        copterSound = game.getAudio().newSound("copter.wav");
        dhumbSound = game.getAudio().newSound("hitting.wav");
        endSound = game.getAudio().newSound("end.wav");
        swishSound = game.getAudio().newSound("swish.wav");
        magicSound = game.getAudio().newSound("magic.ogg");

    }

    /**
     * Calls reload on the existing Texture objects instead of creating new ones, so every region
     * built by load still refers to them. load must have run first, or both fields are null.
     */
    public static void reload() {
        background.reload();
        items.reload();
    }


    /**
     * Settings.soundOn is read on every call, so toggling it affects the next play; when it is off
     * nothing is played or queued. The volume is fixed at 0.8.
     */
    public static void playSound(Sound sound) {
        if (Settings.soundOn) {
            sound.play(0.8f);
        }
    }
}
