package com.garvito.tests;

public class ResourcePoolTest {

}
