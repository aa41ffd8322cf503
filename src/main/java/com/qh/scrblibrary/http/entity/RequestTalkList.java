package com.qh.scrblibrary.http.entity;

// Only named in NewsApiService signatures; the app sets nothing of it
public class RequestTalkList {
}
