/*
 * Home screen of sound choices: each of 24 LinearLayout rows gets a click handler in InitMusic,
 * which onCreate calls after the base class setup and after hiding the action bar. A click clears
 * the selected state on whichever row SleepHelper last recorded, marks the tapped row selected,
 * stores it and a name string in SleepHelper's static fields, then calls GoPlayActivity.
 * GoPlayActivity packs a resource name, a type number and a nextDuration into an Intent and opens
 * PlayActivity with a push-up transition. Because the selection lives in SleepHelper rather than
 * in this activity, it is shared with any other code reading those fields.
 */
package ns.com.babysleepsounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ns.com.babysleepsounds.Helper.SleepHelper;

public class MainActivity extends BaseActivity {

    /**
     * Each row field stays null until InitMusic assigns it from the layout; the click handlers use
     * these fields, not the View argument, to mark the selection.
     */
    LinearLayout hairdryerLinear;
    LinearLayout uteroLinear;
    LinearLayout fanLinear;
    LinearLayout laundryLinear;
    LinearLayout vacuum_cleanerLinear;
    LinearLayout clockLinear;
    LinearLayout bellLinear;
    LinearLayout heartLinear;
    LinearLayout aquariumLinear;
    LinearLayout fireLinear;

    LinearLayout showerLinear;
    LinearLayout carLinear;
    LinearLayout trainLinear;
    LinearLayout planeLinear;
    LinearLayout birdLinear;
    LinearLayout nightLinear;

    LinearLayout seaLinear;
    LinearLayout rainLinear;
    LinearLayout creekLinear;
    LinearLayout windLinear;

    LinearLayout musicBox1Linear;
    LinearLayout musicBox3Linear;
    LinearLayout musicBox2Linear;
    LinearLayout musicBox4Linear;

    @Override
    protected int LayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before InitMusic so the base class finishes its setup before any views are looked
        // up.
        super.onCreate(savedInstanceState);

        // Requires a theme that provides a support action bar, since getSupportActionBar returns
        // null when there is none.
        getSupportActionBar().hide();

        InitMusic();
    }

    /**
     * Opens PlayActivity with three extras; the key strings playingResourceName, soundType and
     * nextDuration are the only link to the receiving side, so renaming one here means renaming it
     * where it is read. Each handler below calls this with a fixed triple, e.g. bell passes
     * ("bell", 2, 1000).
     */
    public void GoPlayActivity(String resource, int typeid, int nextDuration) {
        Intent intent = new Intent(this, PlayActivity.class);
        intent.putExtra("playingResourceName", resource);
        intent.putExtra("soundType", typeid);
        intent.putExtra("nextDuration", nextDuration);
        startActivity(intent);

        // Called right after startActivity so the push-up animations replace the default
        // transition for this launch.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Binds all 24 rows; each handler follows the same steps and differs only in which row it
     * marks, the name string stored and the arguments to GoPlayActivity. Calling it again would
     * replace the listeners on the same views.
     */
    public void InitMusic() {
        // The cast assumes each id names a LinearLayout in activity_main; any other view type
        // there throws ClassCastException when InitMusic runs.
        hairdryerLinear = (LinearLayout) findViewById(R.id.hairdryerLinear);
        // The anonymous listener reaches hairdryerLinear through the activity instance; the field
        // is assigned on the line above, so it is non-null by the time any click arrives.
        hairdryerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the old selection first keeps at most one row selected among those
                // these handlers touch; the null check covers the first tap, when nothing has been
                // recorded yet. Tapping the same row twice deselects and then reselects it,
                // leaving it selected.
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                hairdryerLinear.setSelected(true);
                // SleepHelper.currentLinear is a static field, so the chosen row stays recorded
                // for other activities after this one is left.
                SleepHelper.currentLinear = hairdryerLinear;

                // In every handler the stored name is the row's field name spelled exactly, e.g.
                // "hairdryerLinear"; keep them in step when adding a row.
                SleepHelper.currentLinearId = "hairdryerLinear";

                // Type 2 with nextDuration 3000, the same pair vacuum_cleaner, bird, rain, creek
                // and wind pass.
                GoPlayActivity("hairdryer", 2, 3000);
            }
        });

        fanLinear = (LinearLayout) findViewById(R.id.fanLinear);
        fanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                fanLinear.setSelected(true);
                SleepHelper.currentLinear = fanLinear;
                SleepHelper.currentLinearId = "fanLinear";
                // Type 1 with nextDuration 0, the pair shared by laundry, utero, heart, clock,
                // aquarium, shower, car and train.
                GoPlayActivity("fan", 1, 0);
            }
        });

        laundryLinear = (LinearLayout) findViewById(R.id.laundryLinear);
        laundryLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                laundryLinear.setSelected(true);
                SleepHelper.currentLinear = laundryLinear;
                SleepHelper.currentLinearId = "laundryLinear";
                // Same type 1 and duration 0 as fan; only the resource name differs.
                GoPlayActivity("laundry", 1, 0);
            }
        });

        vacuum_cleanerLinear = (LinearLayout) findViewById(R.id.vacuum_cleanerLinear);
        vacuum_cleanerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                vacuum_cleanerLinear.setSelected(true);
                SleepHelper.currentLinear = vacuum_cleanerLinear;
                SleepHelper.currentLinearId = "vacuum_cleanerLinear";
                // Matches hairdryer's type 2 and 3000 exactly.
                GoPlayActivity("vacuum_cleaner", 2, 3000);
            }
        });

        uteroLinear = (LinearLayout) findViewById(R.id.uteroLinear);
        uteroLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                uteroLinear.setSelected(true);
                SleepHelper.currentLinear = uteroLinear;
                SleepHelper.currentLinearId = "uteroLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("utero", 1, 0);
            }
        });

        heartLinear = (LinearLayout) findViewById(R.id.heartLinear);
        heartLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                heartLinear.setSelected(true);
                SleepHelper.currentLinear = heartLinear;
                SleepHelper.currentLinearId = "heartLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("heart", 1, 0);
            }
        });

        clockLinear = (LinearLayout) findViewById(R.id.clockLinear);
        clockLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                clockLinear.setSelected(true);
                SleepHelper.currentLinear = clockLinear;
                SleepHelper.currentLinearId = "clockLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("clock", 1, 0);
            }
        });

        bellLinear = (LinearLayout) findViewById(R.id.bellLinear);
        bellLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                bellLinear.setSelected(true);
                SleepHelper.currentLinear = bellLinear;
                SleepHelper.currentLinearId = "bellLinear";
                // Type 2 with nextDuration 1000, shared with fire and musicbox2.
                GoPlayActivity("bell", 2, 1000);
            }
        });

        fireLinear = (LinearLayout) findViewById(R.id.fireLinear);
        fireLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                fireLinear.setSelected(true);
                SleepHelper.currentLinear = fireLinear;
                SleepHelper.currentLinearId = "fireLinear";
                // Same arguments as bell apart from the name.
                GoPlayActivity("fire", 2, 1000);
            }
        });

        aquariumLinear = (LinearLayout) findViewById(R.id.aquariumLinear);
        aquariumLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                aquariumLinear.setSelected(true);
                SleepHelper.currentLinear = aquariumLinear;
                SleepHelper.currentLinearId = "aquariumLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("aquarium", 1, 0);
            }
        });

        showerLinear = (LinearLayout) findViewById(R.id.showerLinear);
        showerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                showerLinear.setSelected(true);
                SleepHelper.currentLinear = showerLinear;
                SleepHelper.currentLinearId = "showerLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("shower", 1, 0);
            }
        });

        carLinear = (LinearLayout) findViewById(R.id.carLinear);
        carLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                carLinear.setSelected(true);
                SleepHelper.currentLinear = carLinear;
                SleepHelper.currentLinearId = "carLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("car", 1, 0);
            }
        });

        trainLinear = (LinearLayout) findViewById(R.id.trainLinear);
        trainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                trainLinear.setSelected(true);
                SleepHelper.currentLinear = trainLinear;
                SleepHelper.currentLinearId = "trainLinear";
                // Type 1 with duration 0, like fan.
                GoPlayActivity("train", 1, 0);
            }
        });

        planeLinear = (LinearLayout) findViewById(R.id.planeLinear);
        planeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                planeLinear.setSelected(true);
                SleepHelper.currentLinear = planeLinear;
                SleepHelper.currentLinearId = "planeLinear";
                // Plane is the only row passing 3500, the largest nextDuration here.
                GoPlayActivity("plane", 2, 3500);
            }
        });

        birdLinear = (LinearLayout) findViewById(R.id.birdLinear);
        birdLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                birdLinear.setSelected(true);
                SleepHelper.currentLinear = birdLinear;
                SleepHelper.currentLinearId = "birdLinear";
                // Type 2 with 3000, the same pair as hairdryer.
                GoPlayActivity("bird", 2, 3000);
            }
        });

        nightLinear = (LinearLayout) findViewById(R.id.nightLinear);
        nightLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                nightLinear.setSelected(true);
                SleepHelper.currentLinear = nightLinear;
                SleepHelper.currentLinearId = "nightLinear";
                // Night's 1200 is used by no other row.
                GoPlayActivity("night", 2, 1200);
            }
        });

        seaLinear = (LinearLayout) findViewById(R.id.seaLinear);
        seaLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                seaLinear.setSelected(true);
                SleepHelper.currentLinear = seaLinear;
                SleepHelper.currentLinearId = "seaLinear";
                // Sea is the only type 1 row with a nonzero nextDuration; every other type 1 call
                // passes 0.
                GoPlayActivity("sea", 1, 3000);
            }
        });

        rainLinear = (LinearLayout) findViewById(R.id.rainLinear);
        rainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                rainLinear.setSelected(true);
                SleepHelper.currentLinear = rainLinear;
                SleepHelper.currentLinearId = "rainLinear";
                // Type 2 with 3000, the same pair as hairdryer.
                GoPlayActivity("rain", 2, 3000);
            }
        });

        creekLinear = (LinearLayout) findViewById(R.id.creekLinear);
        creekLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                creekLinear.setSelected(true);
                SleepHelper.currentLinear = creekLinear;
                SleepHelper.currentLinearId = "creekLinear";
                // Type 2 with 3000, the same pair as hairdryer.
                GoPlayActivity("creek", 2, 3000);
            }
        });

        windLinear = (LinearLayout) findViewById(R.id.windLinear);
        windLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                windLinear.setSelected(true);
                SleepHelper.currentLinear = windLinear;
                SleepHelper.currentLinearId = "windLinear";
                // Type 2 with 3000, the same pair as hairdryer.
                GoPlayActivity("wind", 2, 3000);
            }
        });

        // The fields list musicBox3 before musicBox2, but binding here runs 1, 2, 3, 4; the order
        // has no effect, since each handler only fires on its own click.
        musicBox1Linear = (LinearLayout) findViewById(R.id.musicBox1Linear);
        musicBox1Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                musicBox1Linear.setSelected(true);
                SleepHelper.currentLinear = musicBox1Linear;
                SleepHelper.currentLinearId = "musicBox1Linear";
                // Musicbox1 is the only type 2 row that passes nextDuration 0.
                GoPlayActivity("musicbox1", 2, 0);
            }
        });

        musicBox2Linear = (LinearLayout) findViewById(R.id.musicBox2Linear);
        musicBox2Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                musicBox2Linear.setSelected(true);
                SleepHelper.currentLinear = musicBox2Linear;
                SleepHelper.currentLinearId = "musicBox2Linear";
                // Type 2 with 1000, like bell and fire.
                GoPlayActivity("musicbox2", 2, 1000);
            }
        });

        musicBox3Linear = (LinearLayout) findViewById(R.id.musicBox3Linear);
        musicBox3Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                musicBox3Linear.setSelected(true);
                SleepHelper.currentLinear = musicBox3Linear;
                SleepHelper.currentLinearId = "musicBox3Linear";
                // 50 is the smallest nonzero nextDuration passed anywhere here.
                GoPlayActivity("musicbox3", 2, 50);
            }
        });

        musicBox4Linear = (LinearLayout) findViewById(R.id.musicBox4Linear);
        musicBox4Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SleepHelper.currentLinear != null)
                    SleepHelper.currentLinear.setSelected(false);
                musicBox4Linear.setSelected(true);
                SleepHelper.currentLinear = musicBox4Linear;
                SleepHelper.currentLinearId = "musicBox4Linear";
                // The four music boxes pass nextDuration 0, 1000, 50 and 100 for boxes 1 to 4, all
                // with type 2.
                GoPlayActivity("musicbox4", 2, 100);
            }
        });
    }
}
