package com.lanmeto.libs.networklibs.core.model;

/**
 * The answer of MoreAppApi.fetchData; nothing reads any of its values.
 */
public class Data {
}
