package com.zenreno.smart.refactor.data.models
