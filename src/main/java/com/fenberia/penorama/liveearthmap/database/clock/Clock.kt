package com.fenberia.penorama.liveearthmap.database.clock

import app.database.schema.Clock2

/** A row of clock_table: a time zone with its region, zone name, country code and coordinates. */
typealias Clock = Clock2
