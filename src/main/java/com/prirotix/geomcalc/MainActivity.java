/*
 * The home screen. It loads two ad banners and has ten handlers, one per shape. Each handler
 * starts the matching calculator activity with an explicit intent that carries no extras. Each
 * handler takes a View, the signature Android uses for onClick handlers declared in a layout.
 */
package com.prirotix.geomcalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import base.BaseActivity;

import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each banner gets its own newly built request.
        AdView adView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdView adView1 = findViewById(R.id.adBanner1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
    }

    public void openCircle(View view) {
        // This activity is not finished, so Back from the calculator returns here.
        Intent intent = new Intent(this, CircleActivity.class);
        startActivity(intent);
    }


    public void openCube(View view) {
        Intent intent = new Intent(this, CubeActivity.class);
        startActivity(intent);
    }


    public void openParallelogram(View view) {
        Intent intent = new Intent(this, ParallelogramActivity.class);
        startActivity(intent);
    }


    public void openPolygon(View view) {
        Intent intent = new Intent(this, PolygonActivity.class);
        startActivity(intent);
    }


    public void openQuadrangle(View view) {
        Intent intent = new Intent(this, QuadrangleActivity.class);
        startActivity(intent);
    }


    public void openRectangle(View view) {
        Intent intent = new Intent(this, RectangleActivity.class);
        startActivity(intent);
    }


    public void openSphere(View view) {
        Intent intent = new Intent(this, SphereActivity.class);
        startActivity(intent);
    }


    public void openSquare(View view) {
        Intent intent = new Intent(this, SquareActivity.class);
        startActivity(intent);
    }


    public void openTrapeze(View view) {
        Intent intent = new Intent(this, TrapezeActivity.class);
        startActivity(intent);
    }


    public void openTriangle(View view) {
        Intent intent = new Intent(this, TriangleActivity.class);
        startActivity(intent);
    }

}
