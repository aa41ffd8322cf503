package com.qh.scrblibrary.entity;

// Only named in NewsApiService signatures; the app reads nothing of it
public class NewQuick {
}
