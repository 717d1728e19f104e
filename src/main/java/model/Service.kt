package model

/** A service offered in a service group (picked from ServiceGroupDialog). */
class Service
