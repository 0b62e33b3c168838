package com.norvalia.BeansLib;

/**
 * One banner image of the login screen.
 */
public class BannerImagesGeSe {
}
