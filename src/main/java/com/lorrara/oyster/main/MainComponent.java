/*
 * Entry point whose inject fills a MainActivity; DaggerMainComponent implements it.
 */
package com.lorrara.oyster.main;

public interface MainComponent {
    void inject(MainActivity activity);
}
